/*
 * Supplies fixed Spanish card texts through two static lookups that share no state. getOccasions
 * returns the occasion headings, and getMessages returns the texts for one heading, chosen by that
 * heading's position in the headings list. The integer position is the only link between them,
 * since no entry holds a reference to any other entry. Every call allocates new CardMessage
 * objects, so no instance is shared across calls. Positions 0 to 14 hold 95 messages in total,
 * between 5 and 8 each, and every other position yields none.
 */
package xyz.lorbevia.cardmaker.smsfriendship.messages;

import java.util.ArrayList;

import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;

/**
 * Static, fixed catalog of card texts. The two methods are linked by position: the occasion at
 * index i of getOccasions() is the one whose messages getMessages(i) returns. When an occasion is
 * added, removed or moved, both methods must change together.
 */
public class SpanishCatalog {

    /**
     * Provides the list of occasions
     * @return list of occasion entries
     */
    public static ArrayList<CardMessage> getOccasions(){
        // A new list is built on every call, so a caller may sort or edit the result without
        // affecting later calls or other callers. With the 18 entries added below, valid indices
        // run from 0 to 17.
        ArrayList<CardMessage> messages=new ArrayList<>();
        // Occasion entries pass 0 as the third argument, while every message in getMessages passes
        // 1. Keep that split when adding entries. The first argument is false for every entry in
        // both methods.
        messages.add(new CardMessage(false,"Para él",0));
        // Index 1. Its message set in branch 1 covers the same themes as branch 0 in feminine
        // wording, but the two sets are separate literals, so editing one leaves the other
        // unchanged.
        messages.add(new CardMessage(false,"Para ella",0));
        messages.add(new CardMessage(false,"Para una ruptura",0));
        messages.add(new CardMessage(false,"Para un/una colega",0));
        messages.add(new CardMessage(false,"Para pedir perdón",0));
        // Index 5 pairs with the branch pos==5. Rewording this heading needs no change there,
        // because getMessages matches only the position and never the text.
        messages.add(new CardMessage(false,"Para saludar",0));
        messages.add(new CardMessage(false,"Para confiar",0));
        messages.add(new CardMessage(false,"Para el día de San Valentín",0));
        messages.add(new CardMessage(false,"Para un nuevo trabajo",0));
        messages.add(new CardMessage(false,"Para motivarlo/motivarle",0));
        messages.add(new CardMessage(false,"Para un funeral",0));
        messages.add(new CardMessage(false,"Para un matrimonio",0));
        messages.add(new CardMessage(false,"Para un nacimiento",0));
        messages.add(new CardMessage(false,"Para un movimiento",0));
        // Index 14 is the highest position that getMessages answers with messages. A heading
        // appended after the last entry gets an empty list until a branch numbered to its position
        // is added.
        messages.add(new CardMessage(false,"Para una sorpresa",0));
        // These last three entries (indices 15, 16 and 17) have no branch in getMessages, so
        // asking for their messages gives an empty list.
        messages.add(new CardMessage(false,"Mis favoritos",0));
        messages.add(new CardMessage(false,"Da mi opinión",0));
        messages.add(new CardMessage(false,"Comparte mi mensaje",0));
        // Positions in a sorted or filtered copy of this list no longer match the branches in
        // getMessages, so a lookup works only with an index taken from the list in the order it
        // was built.
        return messages;
    }

    /**
     * Provides the messages for the occasion at the given index
     * @return list of messages, empty for an unknown index
     */
    public static ArrayList<CardMessage> getMessages(int pos){
        // Stays empty unless pos matches one of the branches 0 to 14. Negative values, values
        // above 17, and 15 to 17 all give an empty list, never null.
        ArrayList<CardMessage> list=new ArrayList<>();
        // Each branch number is the index of the matching entry in getOccasions. For example, 7 is
        // "Para el día de San Valentín" and 13 is "Para un movimiento". Moving an occasion without
        // renumbering here would show the wrong messages under it.
        if(pos==0){
            // When pos is 0 this branch adds six messages and the else-if chain skips every later
            // test. Each later test runs only after all earlier ones failed, so one value can
            // never fill the list from two branches.
            list.add(new CardMessage(false,"Estimado socio de la risa, sé que sin ti, la vida sería menos bella.",1));
            list.add(new CardMessage(false,"Eres una persona única e irremplazable, mi gran amigo.!",1));
            list.add(new CardMessage(false,"\u00a1Pasamos por muchas cosas juntos y espero que continúe!",1));
            // This text ends with a space that stays part of the stored message, as in many
            // entries below. Removing such a space changes the length of that entry and the result
            // of an equality check against it.
            list.add(new CardMessage(false,"\u00a1Si hubiera sabido que tendría un compañero así, no lo habría creído! ",1));
            list.add(new CardMessage(false,"Eres mi mejor amigo, eres más que un hermano para mí. ",1));
            list.add(new CardMessage(false,"Eres el hermano que he elegido tener.",1));
        }
        else if(pos==1){
            list.add(new CardMessage(false,"Querida compañera de la risa, sé que sin ti, la vida sería menos bella. ",1));
            // The wording matches the third message of branch 0 except that this one lacks the
            // leading ¡, so the two strings are not equal.
            list.add(new CardMessage(false,"Pasamos por muchas cosas juntos y espero que continúe!",1));
            list.add(new CardMessage(false,"Eres una persona única e irremplazable, mi gran novia! ",1));
            list.add(new CardMessage(false,"Si hubiera sabido un día que habría tenido una amiga así, no la habría creído!",1));
            list.add(new CardMessage(false,"Eres mi mejor amiga, eres más que una hermana para mí ",1));
            list.add(new CardMessage(false,"Eres la hermana que elegí tener ",1));
        }
        else if(pos==2){
            list.add(new CardMessage(false,"Mira el lado positivo, tienes un buen trabajo y amigos a tu alrededor. ",1));
            list.add(new CardMessage(false,"Él/ella no fue hecho para ti, lo mejor está por venir.",1));
            list.add(new CardMessage(false,"Lo que está roto está roto, tenga en cuenta solo los buenos recuerdos. ",1));
            list.add(new CardMessage(false,"No es un error haberlo amado, sólo necesitas seguir adelante ",1));
            list.add(new CardMessage(false,"Te amaba, pero todo tiene un fin, y este no es el fin del mundo. . ",1));
            list.add(new CardMessage(false,"La tristeza es inevitable, el sufrimiento es opcional.",1));
        }
        else if(pos==3){
            // Branch 3 adds five messages, the fewest of any branch together with branch 7. The
            // lists are not padded to a common size.
            list.add(new CardMessage(false,"Querido colega, espero que este no sea el último descanso para tomar café con usted.! ",1));
            list.add(new CardMessage(false,"\u00a1Una amistad basada en el trabajo es mejor que un trabajo basado en la amistad! ",1));
            list.add(new CardMessage(false,"Juntos somos una pareja, sigamos con el buen trabajo.!",1));
            list.add(new CardMessage(false,"Por siempre compañero de trabajo, ahora eres uno de los amigos!  ",1));
            list.add(new CardMessage(false,"Así que muchos juegos de dardos juntos, mirar hacia adelante a la siguiente! ",1));
        }
        else if(pos==4){
            list.add(new CardMessage(false,"Disculpe, no me gusta cuando peleamos, somos como dos dedos en una mano. ",1));
            list.add(new CardMessage(false,"Lo que hice fue imperdonable, ¿chicas/chicos antes que amigos? Nunca más.",1));
            list.add(new CardMessage(false,"Siento mucho lo que te hice, perdóname hermanito/hermanita. ",1));
            list.add(new CardMessage(false,"Me conoces, no quise decir lo que dije cuando estaba enojado ",1));
            list.add(new CardMessage(false,"¿Por qué mi impulsividad siempre tiene que tomar el control? Lo siento.",1));
            list.add(new CardMessage(false,"Es todo culpa mía y sólo mía.",1));
            list.add(new CardMessage(false,"Estoy muy avergonzado de mi comportamiento, ya sabes.",1));
        }
        else if(pos==5){
            list.add(new CardMessage(false,"Eres la primera cosa en la que pensé esta mañana! Que tenga un buen día!",1));
            list.add(new CardMessage(false,"Como puedes ver, estoy súper feliz de ser la primera en saludarte.",1));
            list.add(new CardMessage(false,"Le deseo el día más maravilloso. ",1));
            // Bracketed words such as [Apodo], [Nombre] and [horario] are plain text in the stored
            // message. Nothing in this class replaces them.
            list.add(new CardMessage(false,"Hola/Eh/Saludos[Apodo], ¿cómo estás?",1));
            list.add(new CardMessage(false,"\u00a1Y un gran día para ti!",1));
            list.add(new CardMessage(false,"Te quiero tanto! ¡Que tengas un gran día!",1));
        }
        else if(pos==6){
            list.add(new CardMessage(false,"Sabes, a veces necesito confiar en ti, y sé que eres la mejor persona en esos momentos.  ",1));
            list.add(new CardMessage(false,"Por una vez voy a abrirte mi corazón y decirte una o dos confidencias ",1));
            list.add(new CardMessage(false,"Por favor, venga y siéntese a mi lado, necesito hablar con usted.",1));
            list.add(new CardMessage(false,"Le explicaré la situación y usted me dará su opinión, ¿de acuerdo? ",1));
            list.add(new CardMessage(false,"Podríamos ver entre sí? Necesito hablar contigo cara a cara",1));
            list.add(new CardMessage(false,"[Nombre/Apellido], escucha, tengo algo que decirte.",1));
        }
        else if(pos==7){
            // No length check happens in this class, and this entry is far longer than most,
            // running to several sentences, while others are a single short line.
            list.add(new CardMessage(false,"Mi querido/querida, no estás solo/sola esta noche, porque yo estoy aquí! Te quiero mucho y eso es todo lo que importa. Vuelve rápido para hacer los 400 movimientos juntos, besa a tu amigo.!",1));
            // The text holds four [Nombre] placeholders joined by '+'. This method neither counts
            // nor fills them, so the string is returned exactly as written.
            list.add(new CardMessage(false,"¡Te estamos esperando! [Nombre] + [Nombre] + [Nombre] + [Nombre] trajo las papas fritas y los refrescos, todo lo que falta es usted para el día de San Valentín.!",1));
            list.add(new CardMessage(false,"Algún día pasarás el día de San Valentín con alguien, ¡lo prometo! Mientras tanto, ven a pasarla con tus amigos.",1));
            list.add(new CardMessage(false,"Es mejor estar solo que mal acompañado,entonces, ¿qué tal un día de San Valentín entre novias? ",1));
            list.add(new CardMessage(false,"Y un día más de San Valentín solo, ¡no comas demasiado chocolate!",1));
        }
        else if(pos==8){
            list.add(new CardMessage(false,"Sólo quiero que sepas que estoy muy celoso de tu nuevo trabajo. ¡Mejor que te vayas a lo grande! (humor)",1));
            list.add(new CardMessage(false,"\u00a1Guau! ¡Finalmente te vas a ir! Finalmente quiero decir que te vamos a extrañar! (humor). ",1));
            list.add(new CardMessage(false,"Te deseo todo lo mejor para el futuro, ya que todo sale bien !",1));
            list.add(new CardMessage(false,"\u00a1Felicidades!Veo que no estás perdiendo el tiempo y eso es bueno !",1));
            list.add(new CardMessage(false,"Nuevo trabajo, sólo necesita una nueva casa, ¡dime! ",1));
            list.add(new CardMessage(false,"\u00a1Buena suerte con tu nuevo trabajo! ",1));
        }
        else if(pos==9){
            list.add(new CardMessage(false,"\u00a1Piensa en todos los que han estado allí para ti y te han apoyado! No puedes renunciar a todo por capricho, tienes que ir hasta el final.",1));
            list.add(new CardMessage(false,"\u00a1De todas formas no tienes elección! \u00a1Sólo el tiempo lo dirá!",1));
            list.add(new CardMessage(false,"No tengas miedo, ¿eres una persona valiente o no?",1));
            list.add(new CardMessage(false,"¡Muévete! Este no es el momento de detener todo! ",1));
            list.add(new CardMessage(false,"Todo estará bien, ya verás, confía en mí.",1));
            list.add(new CardMessage(false,"\u00a1\u00c1nimo, es sólo un momento para pasar!",1));
        }
        else if(pos==10){
            // Branch 10 adds eight messages, the most of any branch together with branch 12, so
            // the largest list this method returns has eight entries.
            list.add(new CardMessage(false,"Las palabras no bastan para expresar la inmensa tristeza que llevo en mi corazón, todas mis sinceras condolencias.",1));
            list.add(new CardMessage(false,"Mi alma está triste, mi corazón está dolido, me asocio plenamente con tu dolor.",1));
            list.add(new CardMessage(false,"Así es la vida, pero estoy aquí para apoyarte en este momento difícil.",1));
            list.add(new CardMessage(false,"Estoy consternado por las terribles noticias. Mi corazón está contigo",1));
            list.add(new CardMessage(false,"Ven aquí, si necesitas hablar, yo siempre estaré aquí a tu lado.",1));
            list.add(new CardMessage(false,"Lo siento, estoy seguro de que era una buena persona.",1));
            list.add(new CardMessage(false,"Los mejores van primero.",1));
            list.add(new CardMessage(false,"Mis sinceras condolencias.",1));
        }
        else if(pos==11){
            list.add(new CardMessage(false,"Tu cuento de hadas empezó muy bien, terminará con 'y vivieron felices y tuvieron muchos hijos'! ¡Vivan los novios! ",1));
            list.add(new CardMessage(false,"Una boda muy hermosa, no me sorprende viniendo de ti, un verdadero artista de corazón.!",1));
            list.add(new CardMessage(false,"Felicidades, te deseo toda la felicidad que mereces tener.!",1));
            list.add(new CardMessage(false,"Estoy tan emocionado de poder compartir esto contigo, te quiero tanto !",1));
            list.add(new CardMessage(false,"Que este día se convierta en el más feliz de tu vida!",1));
            list.add(new CardMessage(false,"Y aquí hay un buen paso adelante!",1));
            list.add(new CardMessage(false,"Todo lo mejor para la novia y el novio.",1));
        }
        else if(pos==12){
            list.add(new CardMessage(false,"¡Acabas de pasar por una etapa de tu vida que no olvidarás pronto! Felicitaciones !",1));
            list.add(new CardMessage(false,"¡Un hermoso bebé, una mamá en forma y un papá feliz! ¿Qué podría ser mejor!",1));
            list.add(new CardMessage(false,"¡Cuantos más, mejor! Bienvenido al nuevo miembro de la familia  !",1));
            // Branch 11 has a message with nearly the same wording, but it ends in 'tener.!' where
            // this one ends in 'tener !'. An equality check between the two texts is false, and
            // each line also builds its own CardMessage object.
            list.add(new CardMessage(false,"Felicidades, te deseo toda la felicidad que mereces tener !",1));
            list.add(new CardMessage(false,"\u00a1Una composición de los dos ha dado una maravilla! Felicitaciones !",1));
            list.add(new CardMessage(false,"Tiempo para los pañales y botellas! Felicidades!",1));
            list.add(new CardMessage(false,"Qué placer ver la familia crecer!",1));
            list.add(new CardMessage(false,"¡Felicidades a ustedes por este hermoso bebé!",1));
        }
        else if(pos==13){
            // Slash alternatives such as amigo/amiga are stored whole. Nothing in this method
            // chooses one of them, just as with the bracketed placeholders.
            list.add(new CardMessage(false,"Puede que estés a cientos de kilómetros de mí, pero siempre seré tu mejor amigo/amiga.",1));
            list.add(new CardMessage(false,"¡Te acabas de ir y ya te echo de menos! Espero con ansias la próxima vez en su nuevo hogar.",1));
            list.add(new CardMessage(false,"No son unos pocos kilómetros más los que me impedirán ir a tu casa a tomar un café. ",1));
            list.add(new CardMessage(false,"Voy a extrañar el sonido de tu risa, ¡te veré pronto en tu nuevo hogar!",1));
            list.add(new CardMessage(false,"Es una buena y una mala noticia al mismo tiempo. Te voy a echar mucho de menos.",1));
            list.add(new CardMessage(false,"No va a ser fácil, pero quiero que sepas que siempre estarás en mi corazón.  ",1));
            list.add(new CardMessage(false,"Empezar de nuevo, no hay nada mejor que empezar de cero !",1));
        }
        else if(pos==14){
            // This is the last test in the chain. If it fails, control falls through to the return
            // with the list still empty.
            list.add(new CardMessage(false,"Este fin de semana haces la maleta, te llevo a un lugar misterioso y eso no es negociable. !",1));
            list.add(new CardMessage(false,"¡Ni una palabra, labios sellados! No diré nada, sólo tienes que seguir mis instrucciones ",1));
            list.add(new CardMessage(false,"Eso no es una sorpresa, al menos no desde mi punto de vista, pero desde el suyo sí. ",1));
            list.add(new CardMessage(false,"¡Espero que no tengas planes esta noche porque yo sí los tengo! Sorpresa ! ",1));
            list.add(new CardMessage(false,"Prepárate, te recogeré en [horario] exacto.",1));
            list.add(new CardMessage(false,"¡No hagas planes para mañana! Su agenda ya está llena. ",1));
        }
        // Messages come back in the order they were added, and list sizes differ per occasion: 5
        // for index 3, 6 for index 0, 8 for index 10.
        return list;
    }


}
